/*
 * Subclass of SearchViewModel that hands its database straight to the parent constructor.
 */
package app.club

import app.hilt.ui.SearchViewModel
import com.zhy.qianyan.core.data.database.QianyanDatabase

class ClubDao(
    database: QianyanDatabase
) : SearchViewModel(database)
