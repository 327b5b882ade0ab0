package model;

/**
 * A product's detail, with the current-product data that goes with it (the limit note page).
 */
public class RegularWithCurrent {
    private Regular product;
    private Current data;

    public static class Current {
        private String moaUrl;

        public String getMoaUrl() {
            return moaUrl;
        }

        public void setMoaUrl(String moaUrl) {
            this.moaUrl = moaUrl;
        }
    }

    public Regular getProduct() {
        return product;
    }

    public void setProduct(Regular product) {
        this.product = product;
    }

    public Current getData() {
        return data;
    }

    public void setData(Current data) {
        this.data = data;
    }
}
