/*
 * One callback that receives the selected tab as an MgsTabEnum value.
 */
package app.mgs.listener;

import com.meta.box.data.model.mgs.MgsTabEnum;

public interface MgsTabListener {
    void onTabSelected(MgsTabEnum type);
}
