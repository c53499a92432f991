package app.news

import adapter.ServiceAdapter
import app.donation.ApiClient
import app.donation.ItemListFragment
import com.renverel.krcs.R
import com.renverel.krcs.models.api.Genre

/** Services (from the drawer): the list from the server; a service opens its page. */
class ContactFragment : ItemListFragment<Genre>(R.string.services, false) {
    override fun load() = ApiClient.service.getServices()
    override fun adapter(items: ArrayList<Genre>) = ServiceAdapter(items)
}
