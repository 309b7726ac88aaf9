/*
 * Reads a JSON list of class names from the assets/api/e9t entry of an open plugin zip. For each
 * listed class, it writes values into the class's static fields that carry @Environment. The
 * constructor does all the work, so a failed read, parse or class lookup surfaces as an exception
 * from construction. Fields typed Context, Resources or ProcessType, or flagged apk, get a value
 * by type; a non-empty tag then sets the field again from plugin data, AppState or extras. Where
 * 'env' picks neither source, the message goes to the inherited check.
 */
package app.archive

import android.content.Context
import android.content.res.Resources
import com.meta.p4n.tags.Environment
import com.meta.p4n.tags.enums.initialize.ProcessType
import java.io.File
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.zip.ZipFile
import org.json.JSONException
import org.json.JSONObject

// Injects values into the static @Environment fields of the classes listed in assets/api/e9t
class EnvInjector @Throws(IOException::class, JSONException::class) constructor(
    private val loader: SubLoader,
    zf: ZipFile
) : ErrorChecker() {
    companion object {
        private val logger = getLogger("@e9t")
    }

    /**
     * The entry is read fully and its stream closed before parsing; a missing entry makes
     * getInputStream fail, so construction throws.
     */
    init {
        val readTextFrom = zf.getInputStream(zf.getEntry("assets/api/e9t")).use {
            it.readText(false)
        }
        injectEnv(JSONObject(readTextFrom))
    }


    private fun injectEnv(jsonObject: JSONObject) {
        val jsonArray = jsonObject.getJSONArray("env")
        logger.log("env:'${loader.pluginApk}'", jsonArray)
        val envCount = jsonArray.length()
        for (index in 0 until envCount) {
            // Class.forName throws for a name the current loader cannot find, which stops
            // injection for every later class in the list.
            val envClass = Class.forName(jsonArray.getString(index))
            // handle each field
            for (field in envClass.declaredFields) {
                if (!Modifier.isStatic(field.modifiers)) continue
                // Accessibility is granted before the annotation test, so it is also set on static
                // fields without @Environment.
                field.isAccessible = true
                val match = field.getAnnotation(Environment::class.java) ?: continue
                // inject context
                if (field.type == Context::class.java) {
                    logger.log(match.env, "context to:", envClass, field.name)
                    // The choice rests on the enum's declaration position: ordinal 1 takes the
                    // host context from AppState, ordinal 2 the plugin loader's context, and any
                    // other ordinal sets nothing.
                    when (match.env.ordinal) {
                        1 -> field.set(null, AppState.getContext())
                        2 -> field.set(null, loader.context)
                        else -> check("@e9t handle Context must set value of 'env'")
                    }
                } else if (field.type == Resources::class.java) {
                    logger.log(match.env, "resources to:", envClass, field.name)
                    when (match.env.ordinal) {
                        1 -> field.set(null, AppState.getContext().resources)
                        2 -> field.set(null, loader.resources)
                        else -> check("@e9t handle Resources must set value of 'env'")
                    }
                } else if (field.type == ProcessType::class.java) {
                    logger.log(match.env, "process type to:", envClass, field.name)
                    // Unlike the other typed cases, the process type ignores env and is always
                    // taken from AppState.
                    field.set(null, AppState.processType)
                }
                else if (match.apk) {
                    logger.log(match.env, "apk to:", envClass, field.name)
                    when (match.env.ordinal) {
                        1 -> field.injectFile(AppState.hostDir)
                        2 -> field.injectFile(loader.pluginApk)
                        else -> check("@e9t handle apk must set value of 'env'")
                    }
                }
                // tag: value from onEnv, else from the meta bundle; may be null
                if (match.tag.isNotEmpty()) {
                    logger.log(match.tag, "to:", envClass, field.name)
                    if (match.tag == "MY_SO") {
                        val store = loader.store
                        // The array order follows the iteration order of soFiles.values; an empty
                        // store gives an empty array.
                        val sos = ConcurrentLinkedQueue<File>()
                        store.soFiles.values.forEach {
                            sos.add(it.file)
                        }
                        logger.log("so file", sos)
                        field.set(null, sos.toTypedArray())
                    } else if (match.tag == "IS_DEBUG_MODE"){
                        field.set(null, AppState.debug)
                    }else {
                        // Any exception from getString, such as a missing key, is turned into
                        // null, so the fallback chain ends in the null case below.
                        var tmp = AppState.logSink?.invoke(match.tag)
                        if (tmp == null) {
                            tmp = try {
                                AppState.extras.getString(match.tag)
                            } catch (e: Throwable) {
                                null
                            }
                        }
                        if (tmp == null) {
                            check("@e9t with ${match.tag} get null")
                            // With nonNull set, a missing value leaves whatever the field already
                            // held, including anything the type branch wrote.
                            if (!match.nonNull) field.set(null, null)
                        } else {
                            field.set(null, tmp)
                        }
                    }
                }
            }
        }
    }

    @Throws(IOException::class, IllegalAccessException::class)
    private fun Field.injectFile(file: File) {
        // Matching is on the exact declared type, so a field typed Object or a File subclass goes
        // to the else branch; String and CharSequence fields get the canonical path, whose
        // resolution can throw IOException.
        when (type) {
            File::class.java -> this@injectFile.set(null, file)
            String::class.java -> this@injectFile.set(null, file.canonicalPath)
            CharSequence::class.java -> this@injectFile.set(null, file.canonicalPath)
            else -> check("$name is not a File or a String")
        }
    }
}
