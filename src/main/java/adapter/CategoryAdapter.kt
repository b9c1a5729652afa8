package adapter

import com.android.wopl.model.Category
import repository.ApiClient

/** Categories as selectable rows. [settings] is kept for the injected callers; it is not used. */
class CategoryAdapter(listener: (Category) -> Unit, settings: ApiClient) :
    SelectableAdapter<Category>(listener, { it.id }, { it.title })
