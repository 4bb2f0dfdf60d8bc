package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment

object NavigationHelper {
    /**
     * Navigates only while [destinationId] is the current destination, so a second tap before the
     * move ends does not navigate twice.
     */
    @JvmStatic
    fun navigate(fragment: Fragment, destinationId: Int, directions: NavDirections) {
        val navController = NavHostFragment.findNavController(fragment)
        if (navController.currentDestination?.id == destinationId) {
            navController.navigate(directions)
        }
    }
}
