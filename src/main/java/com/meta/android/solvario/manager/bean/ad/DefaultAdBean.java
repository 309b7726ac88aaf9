/*
 * Instantiable AdTemplateBean with no additions; it parses and converts exactly as its parent.
 */
package com.meta.android.solvario.manager.bean.ad;

import com.meta.android.solvario.manager.bean.base.AdTemplateBean;
import com.meta.android.solvario.manager.bean.base.JsonBean;

public class DefaultAdBean extends AdTemplateBean implements JsonBean {

}
