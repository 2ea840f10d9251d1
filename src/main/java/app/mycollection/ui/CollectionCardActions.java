package app.mycollection.ui;

/** What a tapped card of CollectionCardAdapter is handed to (CollectionFragmentRef: the tab and its fragment). */
public interface CollectionCardActions {
}
