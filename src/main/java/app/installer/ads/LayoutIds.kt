package app.installer.ads

import com.app.infinitymodinstaller.R

/**
 * The view ids the screens look up.
 */
object LayoutIds {
    val btnDialog = R.id.btnDialog
    val btnInstall = R.id.btnInstall
    val btnInstruction = R.id.btnInstruction
    val btnPrev = R.id.btnPrev
    val btnScreenshots = R.id.btnScreenshots
    val filesRecycler = R.id.filesRecycler
    val imageView = R.id.imageView
    val progressBar = R.id.progressBar
    val recyclerView = R.id.recyclerView
    val tvDescription = R.id.tvDescription
    val tvTitle = R.id.tvTitle
}
