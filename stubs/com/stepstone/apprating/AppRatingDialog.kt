// Replacement for an app-rating dialog library that no registry here serves, with the members this
// app calls: the title, the description, stars from the default rating with the note for the
// chosen count, an optional comment field, and three buttons.
package com.stepstone.apprating

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

class AppRatingDialog : DialogFragment() {
    private var host: FragmentActivity? = null

    fun show() = show(host!!.supportFragmentManager, "AppRatingDialog")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val context = requireContext()
        fun color(key: String) = ContextCompat.getColor(context, args.getInt(key))
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(TextView(context).apply {
            text = args.getString("title")
            setTextColor(color("titleTextColor"))
        })
        layout.addView(TextView(context).apply { text = args.getString("description") })
        val note = TextView(context)
        note.setTextColor(color("noteDescriptionTextColor"))
        layout.addView(RatingBar(context).apply {
            numStars = 5
            stepSize = 1f
            progressTintList = ColorStateList.valueOf(color("starColor"))
            setOnRatingBarChangeListener { _, value, _ ->
                note.text = args.getStringArrayList("notes")?.getOrNull(value.toInt() - 1)
            }
            rating = args.getInt("defaultRating").toFloat()
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        layout.addView(note)
        if (args.getBoolean("commentInputEnabled")) layout.addView(EditText(context).apply {
            hint = args.getString("hint")
            setHintTextColor(color("hintTextColor"))
            setTextColor(color("commentTextColor"))
            setBackgroundColor(color("commentBackgroundColor"))
        })
        // The three buttons here only close the dialog. In the library, the host's
        // RatingDialogListener hears each button, and a positive tap also gives it the chosen
        // rating and the comment.
        return AlertDialog.Builder(context)
            .setView(layout)
            .setPositiveButton(args.getString("positive"), null)
            .setNegativeButton(args.getString("negative"), null)
            .setNeutralButton(args.getString("neutral"), null)
            .create().apply {
                setCanceledOnTouchOutside(args.getBoolean("canceledOnTouchOutside", true))
                window?.setWindowAnimations(args.getInt("windowAnimation"))
            }
    }

    class Builder {
        private val args = Bundle()

        fun setDefaultRating(rating: Int) = apply { args.putInt("defaultRating", rating) }
        fun setPositiveButtonText(text: String) = apply { args.putString("positive", text) }
        fun setNegativeButtonText(text: String) = apply { args.putString("negative", text) }
        fun setNeutralButtonText(text: String) = apply { args.putString("neutral", text) }
        fun setNoteDescriptions(notes: List<String>) = apply { args.putStringArrayList("notes", ArrayList(notes)) }
        fun setTitle(title: String) = apply { args.putString("title", title) }
        fun setDescription(description: String) = apply { args.putString("description", description) }
        fun setCommentInputEnabled(enabled: Boolean) = apply { args.putBoolean("commentInputEnabled", enabled) }
        fun setStarColor(color: Int) = apply { args.putInt("starColor", color) }
        fun setCommentBackgroundColor(color: Int) = apply { args.putInt("commentBackgroundColor", color) }
        fun setCommentTextColor(color: Int) = apply { args.putInt("commentTextColor", color) }
        fun setHintTextColor(color: Int) = apply { args.putInt("hintTextColor", color) }
        fun setTitleTextColor(color: Int) = apply { args.putInt("titleTextColor", color) }
        fun setNoteDescriptionTextColor(color: Int) = apply { args.putInt("noteDescriptionTextColor", color) }
        fun setHint(hint: String) = apply { args.putString("hint", hint) }
        fun setWindowAnimation(animation: Int) = apply { args.putInt("windowAnimation", animation) }
        fun setCancelable(cancelable: Boolean) = apply { args.putBoolean("cancelable", cancelable) }
        fun setCanceledOnTouchOutside(canceled: Boolean) = apply { args.putBoolean("canceledOnTouchOutside", canceled) }

        fun create(activity: FragmentActivity) = AppRatingDialog().also {
            it.arguments = args
            it.host = activity
            it.isCancelable = args.getBoolean("cancelable", true)
        }
    }
}
