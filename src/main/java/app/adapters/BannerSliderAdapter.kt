/*
 * Supplies the pages of the Home banner slider: one banner_item per banner, with the image loaded
 * by Glide and center-cropped to fill the page.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renverel.krcs.R
import com.renverel.krcs.models.api.BannerInfo

/** The Home banner slider's pages, one image each. */
class BannerSliderAdapter(private val banners: ArrayList<BannerInfo>) :
    RecyclerView.Adapter<BannerSliderAdapter.BannerHolder>() {

    class BannerHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.img_Item)
    }

    override fun getItemCount() = banners.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BannerHolder(LayoutInflater.from(parent.context).inflate(R.layout.banner_item, parent, false))

    override fun onBindViewHolder(holder: BannerHolder, position: Int) {
        // centerCrop fills the whole view and trims what overflows, so banners of other shapes
        // still cover the page. banner1 shows while loading and on failure.
        Glide.with(holder.image).load(banners[position].Image)
            .apply(RequestOptions().placeholder(R.drawable.banner1).centerCrop().error(R.drawable.banner1))
            .into(holder.image)
    }
}
