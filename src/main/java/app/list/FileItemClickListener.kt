/*
 * Forwards a click on a file row's open button to the callback with the file bound to that row,
 * ignoring clicks while the holder has no adapter position.
 */
package app.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.io.File

class FileItemClickListener(
        private val holder: FileListAdapter.FileViewHolder,
        private val callback:FileListAdapter.FileOpenCallback,
        private val file:File): View.OnClickListener{
    override fun onClick(v: View?) {
        if(holder.adapterPosition!= RecyclerView.NO_POSITION){
            callback.onFileOpened(file)
        }
    }
}
