package app.company.register

import app.adapters.GenreListAdapter
import app.donation.ApiClient
import app.donation.ItemListFragment
import com.renverel.krcs.R
import com.renverel.krcs.models.api.Genre

/** The training courses from the server; a course opens its details and registration. */
class TrainingFragment : ItemListFragment<Genre>(R.string.title_training, false) {
    override fun load() = ApiClient.service.getTrainings()
    override fun adapter(items: ArrayList<Genre>) = GenreListAdapter(items) { TrainingDetailsFragment().withTraining(it) }
}
