/*
 * Lists files in a RecyclerView, with one item_file row for each file that shows the file's
 * absolute path. Each bind attaches a new click listener to the row's open button. That listener
 * carries the row's file and passes it to FileOpenCallback.
 */
package app.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.infinitymodinstaller.R
import java.io.File

class FileListAdapter(
        private val files:ArrayList<File>,
        private val callback: FileOpenCallback)
    : RecyclerView.Adapter<FileListAdapter.FileViewHolder>() {

    class FileViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val titleView:TextView = itemView.findViewById(R.id.tvTitle)
        val openButton:TextView = itemView.findViewById(R.id.btnOpen)
    }

    interface FileOpenCallback {
        /**
         * The parameter is nullable, but FileItemClickListener only ever passes the non-null file
         * of its row.
         */
        fun onFileOpened(file:File?)
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val file = files[position]

        holder.titleView.text = file.absolutePath
        // Only the open button reacts to clicks, not the whole row; the listener is replaced on
        // every bind, so a recycled row opens its current file.
        holder.openButton.setOnClickListener(FileItemClickListener(holder,callback,file))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_file,parent,false)
        return FileViewHolder(view)
    }

    override fun getItemCount(): Int {
        return files.size
    }
}
