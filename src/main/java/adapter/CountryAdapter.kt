package adapter

import com.android.wopl.model.Country
import repository.ApiClient

/** Countries as selectable rows. [settings] is kept for the injected callers; it is not used. */
class CountryAdapter(listener: (Country) -> Unit, settings: ApiClient) :
    SelectableAdapter<Country>(listener, { it.id }, { it.title })
