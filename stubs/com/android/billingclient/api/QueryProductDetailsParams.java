// Stand-in for the Play Billing library (not served by a registry). The products a query asks for.
package com.android.billingclient.api;

import java.util.List;

/**
 * No builder checks its input: an empty list, mixed product types or a missing id or type pass
 * through, where the library's builders throw.
 */
public final class QueryProductDetailsParams {
    private final List<Product> productList;

    private QueryProductDetailsParams(List<Product> productList) { this.productList = productList; }

    public List<Product> getProductList() { return productList; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private List<Product> productList = java.util.Collections.emptyList();

        public Builder setProductList(List<Product> list) { productList = list; return this; }

        public QueryProductDetailsParams build() { return new QueryProductDetailsParams(productList); }
    }

    public static final class Product {
        private final String productId;
        private final String productType;

        private Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public String getProductId() { return productId; }

        public String getProductType() { return productType; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private String productId;
            private String productType;

            public Builder setProductId(String id) { productId = id; return this; }

            public Builder setProductType(String type) { productType = type; return this; }

            public Product build() { return new Product(productId, productType); }
        }
    }
}
