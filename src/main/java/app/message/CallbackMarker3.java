package app.message;

/**
 * The fragment component's face for MineScrapFragment, which has nothing injected: its Hilt base
 * only checks that the component has it.
 */
public interface CallbackMarker3 {
}
