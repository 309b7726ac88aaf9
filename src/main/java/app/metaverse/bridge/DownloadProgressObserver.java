/*
 * Copies each download progress value it observes into the view model's own progress LiveData.
 */
package app.metaverse.bridge;

import androidx.lifecycle.Observer;

import com.meta.box.function.metaverse.MetaVerseViewModel;

public final class DownloadProgressObserver implements Observer {
    public final MetaVerseViewModel viewModel;

    public DownloadProgressObserver(MetaVerseViewModel metaVerseViewModel) {
        this.viewModel = metaVerseViewModel;
    }

    @Override
    public final void onChanged(Object value) {
        // A value that is not a Float throws ClassCastException. postValue lets this method run
        // off the main thread.
        Float progress = (Float) value;
        viewModel.get_downloadProgress().postValue(progress);
    }

}
