// Stand-in for the Skeleton loading-placeholder library (com.ethanhua:skeleton, JCenter only), under
// the package the callers name: shows a placeholder layout in place of a view, or as every row of a
// RecyclerView, until hide().
package skeleton

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

class SkeletonBuilder private constructor(private val target: View) {
    private var adapter: RecyclerView.Adapter<*>? = null
    private var layoutRes = 0
    private var count = 10

    fun adapter(adapter: RecyclerView.Adapter<*>) = apply { this.adapter = adapter }

    /** The shimmer's period; the stand-in draws no shimmer. */
    fun duration(millis: Int) = this

    fun load(@LayoutRes layoutRes: Int) = apply { this.layoutRes = layoutRes }

    fun count(count: Int) = apply { this.count = count }

    fun show(): SkeletonScreen {
        val list = target as? RecyclerView
        return if (list != null) {
            list.adapter = PlaceholderAdapter(layoutRes, count)
            SkeletonScreen { list.adapter = adapter }
        } else {
            val parent = target.parent as ViewGroup
            val index = parent.indexOfChild(target)
            val placeholder = LayoutInflater.from(target.context).inflate(layoutRes, parent, false)
            parent.removeViewAt(index)
            parent.addView(placeholder, index, target.layoutParams)
            SkeletonScreen {
                if (placeholder.parent === parent) {
                    parent.removeView(placeholder)
                    parent.addView(target, index)
                }
            }
        }
    }

    private class PlaceholderAdapter(private val layoutRes: Int, private val count: Int) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

        override fun getItemCount() = count
    }

    companion object {
        @JvmStatic
        fun bind(view: View) = SkeletonBuilder(view)
    }
}

/** The shown placeholder: hide() puts the real view or adapter back. */
class SkeletonScreen(private val restore: () -> Unit) {
    private var shown = true

    fun hide() {
        if (shown) {
            shown = false
            restore()
        }
    }
}
