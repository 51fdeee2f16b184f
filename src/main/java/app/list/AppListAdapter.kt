package app.list

import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.installer.ads.model.AppInfo
import com.app.infinitymodinstaller.R
import com.squareup.picasso.Picasso

/**
 * Holds the given list by reference; the item count always follows apps.size.
 */
class AppListAdapter(
        private val apps:ArrayList<AppInfo>,
        private val callback: AppClickCallback)
    : RecyclerView.Adapter<AppListAdapter.AppViewHolder>() {

    class AppViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val titleView:TextView = itemView.findViewById(R.id.tvTitle)
        val ratingView:TextView = itemView.findViewById(R.id.tvRating)
        val imageView:ImageView = itemView.findViewById(R.id.appImage)
        val cardView:CardView = itemView.findViewById(R.id.cardView)
    }

    interface AppClickCallback {
        fun onAppClicked(app: AppInfo)
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val app=apps[position]

        Log.e("appadapter","$position")

        holder.titleView.text = app.title
        holder.ratingView.text = app.rating

        // Load the app image into the holder's image view
        val picasso = Picasso.get()
        val imagePath = app.imagePath
        // A null path still builds a request, with a null Uri. A blank path such as "  " throws
        // IllegalArgumentException during binding.
        val request = if (imagePath == null) {
            picasso.load(null as Uri?)
        } else {
            // Trimming every char up to ' ' also removes control characters, not only spaces.
            if (imagePath.trim { it <= ' ' }.isEmpty()) {
                throw IllegalArgumentException("Path must not be empty.")
            }
            picasso.load(Uri.parse(imagePath))
        }
        request.into(holder.imageView, null)

        // A new listener on each bind, so a click always reports the app currently bound to this
        // row.
        holder.cardView.setOnClickListener(AppItemClickListener(holder,callback,app))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_app,parent,false)
        return AppViewHolder(view)
    }

    override fun getItemCount(): Int {
        return apps.size
    }
}
