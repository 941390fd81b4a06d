// Plain stand-in for AMap search service (not rebuilt): a city the POI search suggests; the app only counts them.
package com.amap.api.services.core;

public class SuggestionCity {
}
