package app.archive

/** What a plug-in's version is read from: its APK entry in the loader's file list. */
class PluginInfo(val apkEntry: PluginLoader.FileEntry?)
