package app.firstaid

import app.adapters.GenreListAdapter
import app.donation.ApiClient
import app.donation.ItemListFragment
import com.renverel.krcs.R
import com.renverel.krcs.models.api.FirstAid

/** First Aid tab: the topics from the server; a topic opens its details. */
class FirstAidFragment : ItemListFragment<FirstAid>(R.string.title_firstaid, true) {
    override fun load() = ApiClient.service.getFirstAidList()
    override fun adapter(items: ArrayList<FirstAid>) = GenreListAdapter(items) { FirstAidDetailsFragment().withGenre(it) }
}
