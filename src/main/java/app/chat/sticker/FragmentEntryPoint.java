package app.chat.sticker;

/** Type that {@link HiltBaseFragment2} casts its generated component to before injecting. */
public interface FragmentEntryPoint {
}
