/*
 * Binds each step of a first-aid topic into a firstaid_step_item row: the step's place in the
 * list, its description, and its image loaded by Glide. The list is only read here and never
 * changed, so the numbers shown follow its order.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renverel.krcs.R
import com.renverel.krcs.models.api.FirstAidStepsInfo

/** A first-aid topic's steps, numbered from 1, each with its text and image. */
class FirstAidStepsAdapter(private val steps: ArrayList<FirstAidStepsInfo>) :
    RecyclerView.Adapter<FirstAidStepsAdapter.StepHolder>() {

    class StepHolder(view: View) : RecyclerView.ViewHolder(view) {
        val count: TextView = view.findViewById(R.id.txt_ItemCount)
        val image: ImageView = view.findViewById(R.id.img_Item)
        val message: TextView = view.findViewById(R.id.txt_ItemMessage)
    }

    override fun getItemCount() = steps.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StepHolder(LayoutInflater.from(parent.context).inflate(R.layout.firstaid_step_item, parent, false))

    override fun onBindViewHolder(holder: StepHolder, position: Int) {
        val step = steps[position]
        // position counts from 0, so the first step shows 1 and the step at position 4 shows 5.
        holder.count.text = (position + 1).toString()
        holder.message.text = step.description
        // banner1 shows while the image loads and stays if loading fails.
        Glide.with(holder.image).load(step.image)
            .apply(RequestOptions().placeholder(R.drawable.banner1).error(R.drawable.banner1))
            .into(holder.image)
    }
}
