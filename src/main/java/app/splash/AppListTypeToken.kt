/*
 * Captures the generic type ArrayList<AppInfo> so Gson can build that list.
 */
package app.splash

import app.installer.ads.model.AppInfo
import com.google.gson.reflect.TypeToken

class AppListTypeToken : TypeToken<ArrayList<AppInfo>>()
