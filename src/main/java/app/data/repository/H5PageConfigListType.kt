/*
 * Gson type token whose subclass keeps the full ArrayList of H5PageConfigItem type at runtime.
 */
package app.data.repository

import com.google.gson.reflect.TypeToken
import com.meta.box.data.model.H5PageConfigItem

import java.util.ArrayList

class H5PageConfigListType : TypeToken<ArrayList<H5PageConfigItem>>() {}
