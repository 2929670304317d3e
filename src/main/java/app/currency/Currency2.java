package app.currency;

/**
 * Immutable pairing of a currency code with a ready-made display label; the name and symbol are
 * not kept as separate fields.
 */
public final class Currency2 {

	/**
	 * Fixed table of the currencies the class offers, listed in order of code. Code that picks an
	 * entry by its position in this array gets a different currency if an entry is inserted or
	 * removed before it. Many symbols repeat, such as "$", "Fr" and "£", so the symbol alone
	 * cannot tell entries apart; the code can.
	 */
	public static final Currency2[] CURRENCIES = new Currency2[]{

			new Currency2("AED", "United Arab Emirates dirham", "د.إ"),

			new Currency2("AFN", "Afghan afghani", "؋"),

			new Currency2("ALL", "Albanian lek", "L"),

			new Currency2("AMD", "Armenian dram", "դր"),

			new Currency2("AOA", "Angolan kwanza", "Kz"),

			new Currency2("ARS", "Argentine peso", "$"),

			new Currency2("AUD", "Australian dollar", "$"),

			new Currency2("AWG", "Aruban florin", "ƒ"),

			new Currency2("AZN", "Azerbaijani manat", "₼"),

			new Currency2("BAM", "Bosnia and Herzegovina convertible mark", "KM"),

			new Currency2("BBD", "Barbadian dollar", "$"),

			new Currency2("BDT", "Bangladeshi taka", "৳"),

			new Currency2("BGN", "Bulgarian lev", "лв"),

			new Currency2("BHD", "Bahraini dinar", ".د.ب"),

			new Currency2("BIF", "Burundian franc", "Fr"),

			new Currency2("BMD", "Bermudian dollar", "$"),

			new Currency2("BND", "Brunei dollar", "$"),

			new Currency2("BOB", "Bolivian boliviano", "Bs"),

			new Currency2("BRL", "Brazilian real", "R$"),

			new Currency2("BSD", "Bahamian dollar", "$"),

			new Currency2("BTN", "Bhutanese ngultrum", "Nu"),

			new Currency2("BWP", "Botswana *****", "P"),

			new Currency2("BYR", "Belarusian ruble", "Br"),

			new Currency2("BZD", "Belize dollar", "$"),

			new Currency2("CAD", "Canadian dollar", "$"),

			new Currency2("CDF", "Congolese franc", "Fr"),

			new Currency2("CHF", "Swiss franc", "Fr"),

			new Currency2("CLP", "Chilean peso", "$"),

			new Currency2("CNY", "Chinese yuan", "¥"),

			new Currency2("COP", "Colombian peso", "$"),

			new Currency2("CRC", "Costa Rican colón", "₡"),

			new Currency2("CUP", "Cuban convertible peso", "$"),

			new Currency2("CVE", "Cape Verdean escudo", "$"),

			new Currency2("CZK", "Czech koruna", "Kč"),

			new Currency2("DJF", "Djiboutian franc", "Fr"),

			new Currency2("DKK", "Danish krone", "kr"),

			new Currency2("DOP", "Dominican peso", "$"),

			new Currency2("DZD", "Algerian dinar", "د.ج"),

			new Currency2("EGP", "Egyptian pound", "ج.م"),

			new Currency2("ERN", "Eritrean nakfa", "Nfk"),

			new Currency2("ETB", "Ethiopian birr", "Br"),

			new Currency2("EUR", "Euro", "€"),

			new Currency2("FJD", "Fijian dollar", "$"),

			new Currency2("FKP", "Falkland Islands pound", "£"),

			new Currency2("GBP", "British pound", "£"),

			new Currency2("GEL", "Georgian lari", "ლ"),

			new Currency2("GHS", "Ghana cedi", "₵"),

			new Currency2("GMD", "Gambian dalasi", "D"),

			new Currency2("GNF", "Guinean franc", "Fr"),

			new Currency2("GTQ", "Guatemalan quetzal", "Q"),

			new Currency2("GYD", "Guyanese dollar", "$"),

			new Currency2("HKD", "Hong Kong dollar", "$"),

			new Currency2("HNL", "Honduran lempira", "L"),

			new Currency2("HRK", "Croatian kuna", "kn"),

			new Currency2("HTG", "Haitian gourde", "G"),

			new Currency2("HUF", "Hungarian forint", "Ft"),

			new Currency2("IDR", "Indonesian rupiah", "Rp"),

			new Currency2("ILS", "Israeli new shekel", "₪"),

			new Currency2("IMP", "Manx pound", "£"),

			new Currency2("INR", "Indian rupee", "₹"),

			new Currency2("IQD", "Iraqi dinar", "ع.د"),

			new Currency2("IRR", "Iranian rial", "﷼"),

			new Currency2("ISK", "Icelandic króna", "kr"),

			new Currency2("JEP", "Jersey pound", "£"),

			new Currency2("JMD", "Jamaican dollar", "$"),

			new Currency2("JOD", "Jordanian dinar", "د.ا"),

			new Currency2("JPY", "Japanese yen", "¥"),

			new Currency2("KES", "Kenyan shilling", "Sh"),

			new Currency2("KGS", "Kyrgyzstani som", "лв"),

			new Currency2("KHR", "Cambodian riel", "៛"),

			new Currency2("KMF", "Comorian franc", "Fr"),

			new Currency2("KPW", "North Korean won", "₩"),

			new Currency2("KRW", "South Korean won", "₩"),

			new Currency2("KWD", "Kuwaiti dinar", "د.ك"),

			new Currency2("KYD", "Cayman Islands dollar", "$"),

			new Currency2("KZT", "Kazakhstani tenge", "₸"),

			new Currency2("LAK", "Lao kip", "₭"),

			new Currency2("LBP", "Lebanese pound", "ل.ل"),

			new Currency2("LKR", "Sri Lankan rupee", "Rs"),

			new Currency2("LRD", "Liberian dollar", "$"),

			new Currency2("LSL", "Lesotho loti", "L"),

			new Currency2("LTL", "Lithuanian litas", "Lt"),

			new Currency2("LVL", "Latvian lats", "Ls"),

			new Currency2("LYD", "Libyan dinar", "ل.د"),

			new Currency2("MAD", "Moroccan dirham", "د.م."),

			new Currency2("MDL", "Moldovan leu", "L"),

			new Currency2("MGA", "Malagasy ariary", "Ar"),

			new Currency2("MKD", "Macedonian denar", "ден"),

			new Currency2("MMK", "Burmese kyat", "Ks"),

			new Currency2("MNT", "Mongolian tögrög", "₮"),

			new Currency2("MOP", "Macanese pataca", "P"),

			new Currency2("MRO", "Mauritanian ouguiya", "UM"),

			new Currency2("MUR", "Mauritian rupee", "Rs"),

			new Currency2("MVR", "Maldivian rufiyaa", ".ރ"),

			new Currency2("MWK", "Malawian kwacha", "MK"),

			new Currency2("MXN", "Mexican peso", "$"),

			new Currency2("MYR", "Malaysian ringgit", "MR"),

			new Currency2("MZN", "Mozambican metical", "MT"),

			new Currency2("NAD", "Namibian dollar", "$"),

			new Currency2("NGN", "Nigerian naira", "₦"),

			new Currency2("NIO", "Nicaraguan córdoba", "C$"),

			new Currency2("NOK", "Norwegian krone", "kr"),

			new Currency2("NPR", "Nepalese rupee", "Rs"),

			new Currency2("NZD", "New Zealand dollar", "$"),

			new Currency2("OMR", "Omani rial", "ر.ع."),

			new Currency2("PAB", "Panamanian balboa", "B/."),

			new Currency2("PEN", "Peruvian nuevo sol", "S/."),

			new Currency2("PGK", "Papua New Guinean kina", "K"),

			new Currency2("PHP", "Philippine peso", "₱"),

			new Currency2("PKR", "Pakistani rupee", "Rs"),

			new Currency2("PLN", "Polish złoty", "zł"),

			new Currency2("PRB", "Transnistrian ruble", "р."),

			new Currency2("PYG", "Paraguayan guaraní", "₲"),

			new Currency2("QAR", "Qatari riyal", "ر.ق"),

			new Currency2("RON", "Romanian leu", "L"),

			new Currency2("RSD", "Serbian dinar", "дин"),

			new Currency2("RUB", "Russian ruble", "руб."),

			new Currency2("RWF", "Rwandan franc", "Fr"),

			new Currency2("SAR", "Saudi riyal", "ر.س"),

			new Currency2("SBD", "Solomon Islands dollar", "$"),

			new Currency2("SCR", "Seychellois rupee", "Rs"),

			new Currency2("SDG", "Singapore dollar", "$"),

			new Currency2("SEK", "Swedish krona", "kr"),

			new Currency2("SGD", "Singapore dollar", "$"),

			new Currency2("SHP", "Saint Helena pound", "£"),

			new Currency2("SLL", "Sierra Leonean leone", "Le"),

			new Currency2("SOS", "Somali shilling", "Sh"),

			new Currency2("SRD", "Surinamese dollar", "$"),

			new Currency2("SSP", "South Sudanese pound", "£"),

			new Currency2("STD", "São Tomé and Príncipe dobra", "Db"),

			new Currency2("SVC", "Salvadoran colón", "₡"),

			new Currency2("SYP", "Syrian pound", "£"),

			new Currency2("SZL", "Swazi lilangeni", "L"),

			new Currency2("THB", "Thai baht", "฿"),

			new Currency2("TJS", "Tajikistani somoni", "SM"),

			new Currency2("TMT", "Turkmenistan manat", "m"),

			new Currency2("TND", "Tunisian dinar", "د.ت"),

			new Currency2("TOP", "Tongan paʻanga", "T$"),

			new Currency2("TRY", "Turkish lira", "₺"),

			new Currency2("TTD", "Trinidad and Tobago dollar", "$"),

			new Currency2("TWD", "New Taiwan dollar", "$"),

			new Currency2("TZS", "Tanzanian shilling", "Sh"),

			new Currency2("UAH", "Ukrainian hryvnia", "₴"),

			new Currency2("UGX", "Ugandan shilling", "Sh"),

			new Currency2("USD", "United States dollar", "$"),

			new Currency2("UYU", "Uruguayan peso", "$"),

			new Currency2("UZS", "Uzbekistani som", "лв"),

			new Currency2("VEF", "Venezuelan bolívar", "Bs F"),

			new Currency2("VND", "Vietnamese đồng", "₫"),

			new Currency2("VUV", "Vanuatu vatu", "Vt"),

			new Currency2("WST", "Samoan tālā", "T"),

			new Currency2("XAF", "Central African CFA franc", "Fr"),

			new Currency2("XCD", "East Caribbean dollar", "$"),

			new Currency2("XOF", "West African CFA franc", "Fr"),

			new Currency2("XPF", "CFP franc", "Fr"),

			new Currency2("YER", "Yemeni rial", "﷼"),

			new Currency2("ZAR", "South African rand", "R"),

			new Currency2("ZMW", "Zambian kwacha", "ZK"),

			new Currency2("ZWL", "Zimbabwean dollar", "$")};

	/**
	 * Three-letter code exactly as passed to the constructor; it is the only field that separates
	 * entries sharing a symbol.
	 */
	public final String code;

	/**
	 * Display text built once during construction and never rebuilt; the symbol always comes last,
	 * inside parentheses.
	 */
	public final String label;

	/**
	 * No argument is checked. String concatenation turns a null name or symbol into the text
	 * "null" inside the label instead of failing, and a null code is stored as it is.
	 */
	public Currency2(String code, String name, String symbol) {
		super();
		this.code = code;
		// For example, ("EUR", "Euro", "€") gives "Euro (€)" and ("USD", "United States dollar",
		// "$") gives "United States dollar ($)". Symbols written in a right-to-left script can be
		// shown reordered around the parentheses, because Unicode bidirectional layout applies to
		// the whole label.
		this.label = name + " (" + symbol + ")";
	}
}
