/*
 * Ad bean that adds nothing to BaseAdBean's JSON parsing and cache unpacking except returning
 * itself typed as AdBean, so calls can be chained.
 */
package com.meta.android.solvario.manager.bean.ad;

import com.meta.android.solvario.cache.AdCacheBean;
import com.meta.android.solvario.manager.bean.base.BaseAdBean;
import com.meta.android.solvario.manager.bean.base.JsonBean;

import org.json.JSONObject;

public class AdBean extends BaseAdBean implements JsonBean {

   @Override
   public AdBean fromJson(JSONObject jsonObject) {
      super.fromJson(jsonObject);
      return this;
   }

   @Override
   public Object fromJsonObject(JSONObject jsonObject) {
      return fromJson(jsonObject);
   }

   @Override
   public BaseAdBean unboxing(AdCacheBean adCacheBean) {
      // A null cache entry yields null rather than an empty bean, and the base class is not called
      // at all.
      if (adCacheBean == null) {
         return null;
      }
      super.unboxing(adCacheBean);
      return this;
   }

}
