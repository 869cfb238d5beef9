/*
 * Collects the literal key strings for search filters behind readable field names, so code refers
 * to a key by name and each literal appears in one place. Keys are grouped by the kind of listing
 * they filter.
 */
package com.velsatec.craigslist.DataModel;

public class KnownFilterNames {
    /**
     * General search keys; page uses the one-letter key s, and category's key starts with a dollar
     * sign, unlike every other key here.
     */
    public static String query = "query";
    public static String page = "s";
    public static String sort = "sort";
    public static String category = "$category";

    /**
     * Options not tied to one kind of listing, from neighborhoods and duplicate bundling to search
     * distance and postal code.
     */
    public static String neighborhoods = "nh";
    public static String bundleDuplicates = "bundleDuplicates";
    public static String searchType = "srchType";
    public static String postedToday = "postedToday";
    public static String hasImage = "hasPic";
    public static String searchDistance = "search_distance";
    public static String postal = "postal";

    /**
     * Two price bound pairs with different spellings, camel case and snake case; which pair
     * applies is up to the caller.
     */
    public static String minAsk = "minAsk";
    public static String maxAsk = "maxAsk";
    public static String minPrice = "min_price";
    public static String maxPrice = "max_price";

    /**
     * Housing keys: size, rooms, pets, furnishing and amenities.
     */
    public static String minSqft = "minSqft";
    public static String maxSqft = "maxSqft";
    public static String bedrooms = "bedrooms";
    public static String bathrooms = "bathrooms";
    public static String allowCat = "pets_cat";
    public static String allowDog = "pets_dog";
    public static String furnished = "is_furnished";
    public static String noSmoking = "no_smoking";
    public static String wheelchairAccess = "wheelchaccess";
    public static String housingType = "housing_type";
    public static String laundry = "laundry";
    public static String parking = "parking";
    public static String availability = "availabilityMode";
    public static String privateRoom = "private_room";
    public static String privateBath = "private_bath";

    /**
     * Vehicle keys, each literal prefixed with auto_.
     */
    public static String minYear = "min_auto_year";
    public static String maxYear = "max_auto_year";
    public static String minOdoMeter = "min_auto_miles";
    public static String maxOdoMeter = "max_auto_miles";
    public static String makeModel = "auto_make_model";
    public static String cylinders = "auto_cylinders";
    public static String drive = "auto_drivetrain";
    public static String fuel = "auto_fuel_type";
    public static String paintColor = "auto_paint";
    public static String autoSize = "auto_size";
    public static String titleStatus = "auto_title_status";
    public static String transmission = "auto_transmission";
    public static String bodyType = "auto_bodytype";

    /**
     * Condition, boat, sale-date and engine displacement keys.
     */
    public static String condition = "condition";
    public static String minYearManufactured = "min_year_manufactured";
    public static String maxYearManufactured = "max_year_manufactured";
    public static String minLengthOverall = "min_boat_length_overall";
    public static String maxLengthOverall = "max_boat_length_overall";
    public static String propulsionType = "boat_propulsion_type";
    public static String saleDate = "sale_date";
    public static String minEngineDisplacement = "min_engine_displacement_cc";
    public static String maxEngineDisplacement = "max_engine_displacement_cc";

    /**
     * Job keys: pay, internship, nonprofit, telecommuting and employment type.
     */
    public static String isPaid = "is_paid";
    public static String internship = "is_internship";
    public static String nonprofit = "is_nonprofit";
    public static String telecommute = "is_telecommuting";
    public static String employmentType = "employment_type";

    /**
     * Age bounds, followed by media type and mobile OS keys.
     */
    public static String minAge = "min_pers_age";
    public static String maxAge = "max_pers_age";

    public static String mediaType = "media_type";
    public static String mobileOS = "mobile_os";
}
