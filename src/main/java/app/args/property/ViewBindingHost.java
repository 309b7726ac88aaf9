/*
 * Lets an implementer expose the lifecycle owner and layout inflater used for view binding.
 */
package app.args.property;

import android.view.LayoutInflater;

import com.meta.box.util.property.ViewBindingLifecycleOwner;

public abstract interface ViewBindingHost {

    public abstract ViewBindingLifecycleOwner viewBindingLifecycleOwner();


    public abstract LayoutInflater viewBindingLayoutInflater();
}
