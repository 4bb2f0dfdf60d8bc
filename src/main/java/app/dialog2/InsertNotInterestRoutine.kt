/*
 * Marks content as not interesting in the repository, then always invokes result. Action 0 sends
 * targetId with kind 0, and 1001 sends type with kind 1000. Any other action skips the repository
 * call.
 */
package app.dialog2

import app.message.ActionRunner2

class InsertNotInterestRoutine(val action: Int, val viewModel: CommonActionViewModel, val targetId : Int, val type : Int, val result : ActionRunner2) {
    public suspend operator fun invoke() {
        val model = this.viewModel
        val repository = model.qianyanRepo
        val currentAction = this.action
        if (currentAction == 0) {
            repository.markNotInterested(targetId, currentAction)
        } else if (currentAction == 1001) {
            repository.markNotInterested(type, 1000)
        }
        result.invoke()
    }
}
