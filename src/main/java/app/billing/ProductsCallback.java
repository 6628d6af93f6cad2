/*
 * Callback that receives loaded product details, or null on failure.
 */
package app.billing;

import java.util.List;

public interface ProductsCallback {
    public void onProductsLoaded(List details);
}
