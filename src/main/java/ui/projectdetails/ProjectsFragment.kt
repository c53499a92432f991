package ui.projectdetails

import app.donation.ApiClient
import app.donation.ItemListFragment
import app.ui.adapters.GenreAdapter
import com.renverel.krcs.R
import com.renverel.krcs.models.api.Genre

/** Projects tab: the countries from the server; a country opens its project. */
class ProjectsFragment : ItemListFragment<Genre>(R.string.title_projects, true) {
    override fun load() = ApiClient.service.getProjects()
    override fun adapter(items: ArrayList<Genre>) = GenreAdapter(items)
}
