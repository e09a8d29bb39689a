package homepage_100

/** Gson's field-name annotation under the names the models use. */
typealias wz = com.google.gson.annotations.SerializedName
typealias JsonName = com.google.gson.annotations.SerializedName
