package models;

import java.util.List;

/**
 * The countriesDataJSON asset: {"data": [country, ...]}.
 */
public class CountryResponse {
    public List<Country> data;
}
