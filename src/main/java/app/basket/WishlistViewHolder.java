/*
 * Holds a wish-list card binding and maps its views onto the base holder's foreground, background,
 * action-icon and delete-icon fields.
 */
package app.basket;

import app.ui.binding.ItemCardBinding;

public final class WishlistViewHolder extends BasketItemViewHolder
{
    public final ItemCardBinding binding;


    public WishlistViewHolder( ItemCardBinding view )
    {
        super( view.rootLayout );

        binding = view;
        foreground = binding.detailsLayout;
        background = binding.headerLayout;
        actionIcon = binding.thumbnail;
        deleteIcon = binding.badge;
    }
}
