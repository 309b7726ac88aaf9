/*
 * Builds the rows of a developer screen for feature toggles and exposes them, plus whether
 * developer settings are on, through LiveData. requestPandoraToggleList launches a coroutine that
 * reflects over the fields of the PandoraToggle singleton. Each field carrying a DevPandoraToggle
 * annotation becomes a PandoraToggleBean holding its key, its locally stored value, its remote
 * config value and a value type guessed by getType, and the whole list is posted at once.
 * getPandoraToggleStatus posts the developer-enabled flag on its own; the two calls are
 * independent and may run in either order.
 */
package com.meta.box.ui.developer.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.pandora.RemoteConfig;
import app.dev.model.PandoraToggleBean;
import app.pandora.settings.PandoraSettings;

import com.meta.box.function.pandora.DevPandoraToggle;
import com.meta.box.function.pandora.PandoraToggle;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.reflect.KClass;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DevPandoraToggleViewModel extends ViewModel {
    /**
     * Backing holder written with postValue from the loading coroutine; pandoraToggleLivedata is
     * the same object exposed as read-only LiveData.
     */
    private final MutableLiveData<List<PandoraToggleBean>> _pandoraToggleLivedata = new MutableLiveData();
    private final LiveData<List<PandoraToggleBean>> pandoraToggleLivedata;
    /**
     * Holds the last posted developer-enabled flag and reads null until getPandoraToggleStatus has
     * run.
     */
    private final MutableLiveData<Boolean> _pandoraToggleStatusLivedata = new MutableLiveData();
    private final LiveData<Boolean> pandoraToggleStatusLivedata;

    public DevPandoraToggleViewModel() {
        super();
        pandoraToggleLivedata = this._pandoraToggleLivedata;
        pandoraToggleStatusLivedata = this._pandoraToggleStatusLivedata;
    }

    /** Guesses the value type of a toggle from its default value. */
    private final KClass<?> getType(String defValue) {
        // Checks run in order and the first match wins: a case-insensitive true or false gives
        // Boolean, then all digits gives Number, then an optional sign with digits and dots gives
        // Float, else String. For example "TRUE" gives Boolean, "42" gives Number, "-1.5" gives
        // Float and "on" gives String.
        String[] booleanNames = new String[]{"TRUE", "FALSE"};
        int index = 0;
        int length = booleanNames.length;
        while(index < length) {
            if(StringsKt.equals(booleanNames[index], defValue, true)) {
                return Reflection.getOrCreateKotlinClass(Boolean.TYPE);
            }

            ++index;
        }

        if(TextUtils.isDigitsOnly(defValue)) {
            return Reflection.getOrCreateKotlinClass(Number.class);
        }

        // Reached only when the value is not all digits, so a signed whole number such as "-3" is
        // typed Float here, not Number.
        Pattern pattern = Pattern.compile("^[-\\+]?[.\\d]*$");
        Intrinsics.checkNotNullExpressionValue(pattern, "Pattern.compile(pattern)");
        Intrinsics.checkNotNullParameter(defValue, "input");
        if(pattern.matcher(defValue).matches()) {
            return Reflection.getOrCreateKotlinClass(Float.TYPE);
        }

        return Reflection.getOrCreateKotlinClass(String.class);
    }

    public final LiveData<List<PandoraToggleBean>> getPandoraToggleLivedata() {
        return this.pandoraToggleLivedata;
    }

    /**
     * Reads the flag now but posts it, so observers of pandoraToggleStatusLivedata receive it on a
     * later main-thread pass rather than during this call.
     */
    public final void getPandoraToggleStatus() {
        MutableLiveData<Boolean> statusData = this._pandoraToggleStatusLivedata;
        statusData.postValue(PandoraSettings.isDeveloperEnabled());
    }

    public final LiveData<Boolean> getPandoraToggleStatusLivedata() {
        return this.pandoraToggleStatusLivedata;
    }

    public final void requestPandoraToggleList() {
        // Collects every PandoraToggle field annotated with DevPandoraToggle
        @DebugMetadata(c = "com.meta.box.ui.developer.viewmodel.DevPandoraToggleViewModel$requestPandoraToggleList$1", f = "DevPandoraToggleViewModel.kt", l = {}, m = "invokeSuspend")
        final class LoadToggleListTask extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public Object invoke(Object scope, Object completion) {
                // Builds a fresh task for the given continuation and runs its body directly,
                // returning Unit.
                Continuation continuation = (Continuation) completion;
                LoadToggleListTask task = new LoadToggleListTask(continuation);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                // Fields come from the Java class of the singleton, so every declared field is
                // scanned, including ones with no annotation; their order follows
                // getDeclaredFields, which the JDK does not guarantee.
                Field[] declaredFields = PandoraToggle.INSTANCE.getClass().getDeclaredFields();
                Intrinsics.checkNotNullExpressionValue(declaredFields, "PandoraToggle.javaClass.declaredFields");
                DevPandoraToggleViewModel model = DevPandoraToggleViewModel.this;
                ArrayList list = new ArrayList<>();
                for (Field field : declaredFields) {
                    Annotation[] declaredAnnotations = field.getDeclaredAnnotations();
                    Intrinsics.checkNotNullExpressionValue(declaredAnnotations, "field.declaredAnnotations");
                    // Beans for this one field, appended to list only after all of its annotations
                    // are checked.
                    Collection collection = new ArrayList<>();
                    for (Annotation annotation : declaredAnnotations) {
                        PandoraToggleBean bean;
                        if (annotation instanceof DevPandoraToggle) {
                            Object keyResult;
                            try {
                                // The key is the field's current value as text. setAccessible is
                                // needed for private fields, and any failure, including a null
                                // value whose toString throws, leaves the key as an empty string
                                // instead of aborting the scan.
                                field.setAccessible(true);
                                keyResult = field.get(PandoraToggle.INSTANCE).toString();
                            } catch (Throwable error) {
                                keyResult = ResultKt.createFailure(error);
                            }
                            if (keyResult instanceof Result.Failure) {
                                keyResult = "";
                            }
                            String key = (String) keyResult;
                            DevPandoraToggle toggle = (DevPandoraToggle) annotation;
                            // Locally stored value, falling back to the annotation's default both
                            // when nothing is stored and when the lookup returns null.
                            String localValue = PandoraSettings.getOrDefault(key, toggle.defValue());
                            if (localValue == null) {
                                localValue = toggle.defValue();
                            }
                            Object remoteResult;
                            try {
                                // A failed remote lookup does not drop the row: the remote column
                                // shows the exception's message, or the word Exception when that
                                // message is null.
                                remoteResult = (String) RemoteConfig.toggles.getValue(key, "");
                            } catch (Throwable error) {
                                remoteResult = ResultKt.createFailure(error);
                            }
                            Throwable failure = remoteResult instanceof Result.Failure ? ((Result.Failure) remoteResult).exception : null;
                            if (failure != null) {
                                remoteResult = failure.getMessage();
                                if (remoteResult == null) {
                                    remoteResult = "Exception";
                                }
                            }
                            String remoteValue = (String) remoteResult;
                            bean = new PandoraToggleBean(key, toggle.name(), toggle.desc(), localValue, remoteValue, toggle.selectArray(), null, 64);
                            // The type comes from the annotation's default value, not from the
                            // stored or remote value, so it stays the same whatever the user has
                            // set.
                            KClass valueType = model.getType(toggle.defValue());
                            bean.valueType = valueType;
                        } else {
                            bean = null;
                        }
                        if (bean != null) {
                            collection.add(bean);
                        }
                    }
                    CollectionsKt.addAll(list, collection);
                }
                // Posted once after the scan, so observers get the full list in one update; the
                // list is empty when no field is annotated.
                DevPandoraToggleViewModel.this._pandoraToggleLivedata.postValue(list);
                return Unit.INSTANCE;
            }

            public LoadToggleListTask(Continuation<? super LoadToggleListTask> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new LoadToggleListTask((Continuation) completion);
            }
        }
        // Runs in viewModelScope, so the scan is cancelled if the ViewModel is cleared; each call
        // starts a new scan, and a later post replaces the earlier list.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadToggleListTask(null));
    }
}
