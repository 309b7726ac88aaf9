/*
 * Names a process type by its description and lists the other types accepted in its place;
 * StartupProject.isType reads that list.
 */
package app.startup;

import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;

/**
 * 进程类型
 */
public final class ProcessType2 {
    public final String description;
    /**
     * Mutable and not part of equality; callers fill it.
     */
    public final HashSet<ProcessType2> compatibleTypes = new HashSet<>();

    /**
     * @param desc 进程类型描述
     */
    public ProcessType2(String desc) {
        Intrinsics.checkNotNullParameter(desc, "desc");
        this.description = desc;
    }

    @Override
    public String toString() {
        return this.description;
    }

    /**
     * Equality and hashCode use only the description, so two instances with the same text are
     * equal even when their compatibleTypes differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProcessType2)) {
            return false;
        }
        ProcessType2 processType = (ProcessType2) obj;
        if (!Intrinsics.areEqual(this.description, processType.description)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.description.hashCode();
    }
}
