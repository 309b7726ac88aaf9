/*
 * Orders pay channel entries so installed channels come first, by comparing the second entry's
 * install flag against the first's.
 */
package app.pay;

import kotlin.comparisons.ComparisonsKt;

import com.meta.box.data.model.pay.PayChannelInfo;

import java.util.Comparator;

/* Installed pay channels sort first. */
public final class PayChannelComparator<T> implements Comparator<PayChannelInfo> {
    @Override
    public final int compare(PayChannelInfo first, PayChannelInfo second) {
        return ComparisonsKt.compareValues(second.isInstall(), first.isInstall());
    }
}
