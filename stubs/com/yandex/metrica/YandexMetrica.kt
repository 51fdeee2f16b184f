// Stand-in for the analytics service's SDK, which no registry here serves: it logs each event.
package com.yandex.metrica

import android.util.Log

object YandexMetrica {
    fun reportEvent(name: String) {
        Log.i("YandexMetrica", "event: $name")
    }
}
