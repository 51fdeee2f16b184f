package app.installer.ads.model

/**
 * One recommended app, as the recommendations server sends it; Gson fills the fields.
 */
class AppInfo(val title: String, val rating: String, val imagePath: String?, val url: String)
