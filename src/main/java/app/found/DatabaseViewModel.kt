/*
 * Inherits all of SearchViewModel's behaviour over a QianyanDatabase, adding nothing.
 */
package app.found

import app.hilt.ui.SearchViewModel
import com.zhy.qianyan.core.data.database.QianyanDatabase

class DatabaseViewModel(db: QianyanDatabase) : SearchViewModel(db)
