package models;

/**
 * A country of the countriesDataJSON asset.
 */
public class Country {
    public String countryName;
    public String iddCountryCode;
    public String isoAlpha2;

    /**
     * The spinner's label.
     */
    @Override
    public String toString() {
        return countryName;
    }
}
