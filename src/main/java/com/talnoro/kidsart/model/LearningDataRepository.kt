/*
 * Holds the app's fixed learning content as read-only lists that are built when the object is
 * first accessed. Each alphabet comes from build, which turns rows of strings into LearningItem
 * values whose ids are a prefix and the 1-based position. The numbers are generated for 1 to 100,
 * with numberWord giving the English name. getItemsForCategory maps a category to its list, and
 * getAllItems joins all the lists in the order of LearningCategory.entries.
 */
package com.talnoro.kidsart.model

/**
 * Every learning item, one list per learning category. Each row is symbol, word, meaning, emoji
 * and then any spoken aliases; ids are the category prefix plus the position, so they are unique
 * across all lists.
 */
object LearningDataRepository {

    /**
     * English rows put their spoken aliases after the emoji, so B gets bee and be, and the meaning
     * column is Hindi; ids run from en_1 for A to en_26 for Z.
     */
    val englishAlphabets: List<LearningItem> = build(
        LearningCategory.ENGLISH_ALPHABET, "en",
        listOf("A", "Apple", "सेब", "🍎", "ay", "ae"),
        listOf("B", "Ball", "गेंद", "⚽", "bee", "be"),
        listOf("C", "Cat", "बिल्ली", "🐱", "see", "sea"),
        listOf("D", "Dog", "कुत्ता", "🐶", "dee"),
        listOf("E", "Elephant", "हाथी", "🐘", "ee"),
        listOf("F", "Fish", "मछली", "🐟", "ef"),
        listOf("G", "Grapes", "अंगूर", "🍇", "gee", "ji"),
        listOf("H", "Hat", "टोपी", "🎩", "aitch", "edge"),
        listOf("I", "Ice Cream", "आइसक्रीम", "🍦", "eye"),
        listOf("J", "Joker", "जोकर", "🤡", "jay"),
        listOf("K", "Kite", "पतंग", "🪁", "kay"),
        listOf("L", "Lion", "शेर", "🦁", "el"),
        listOf("M", "Mango", "आम", "🥭", "em"),
        listOf("N", "Nest", "घोंसला", "🪺", "en"),
        listOf("O", "Orange", "संतरा", "🍊", "oh"),
        listOf("P", "Parrot", "तोता", "🦜", "pee"),
        listOf("Q", "Queen", "रानी", "👸", "queue", "cue"),
        listOf("R", "Rabbit", "खरगोश", "🐰", "are"),
        listOf("S", "Sun", "सूरज", "☀️", "es"),
        listOf("T", "Tiger", "बाघ", "🐯", "tee", "tea"),
        listOf("U", "Umbrella", "छाता", "☂️", "you"),
        listOf("V", "Van", "गाड़ी", "🚐", "vee"),
        listOf("W", "Watch", "घड़ी", "⌚", "double u"),
        listOf("X", "Xylophone", "जाइलोफोन", "🎼", "ex"),
        listOf("Y", "Yak", "याक", "🐃", "why"),
        listOf("Z", "Zebra", "ज़ेबरा", "🦓", "zed", "zee")
    )

    /**
     * Hindi rows have exactly four fields, so every item gets an empty alias list, and the meaning
     * column holds English; the 46 rows give ids hi_1 to hi_46.
     */
    val hindiAlphabets: List<LearningItem> = build(
        LearningCategory.HINDI_ALPHABET, "hi",
        listOf("अ", "अनार", "Pomegranate", "🍎"),
        listOf("आ", "आम", "Mango", "🥭"),
        listOf("इ", "इमली", "Tamarind", "🌰"),
        listOf("ई", "ईख", "Sugarcane", "🎋"),
        listOf("उ", "उल्लू", "Owl", "🦉"),
        listOf("ऊ", "ऊन", "Wool", "🧶"),
        listOf("ऋ", "ऋषि", "Sage", "🧘"),
        listOf("ए", "एड़ी", "Heel", "🦶"),
        listOf("ऐ", "ऐनक", "Glasses", "👓"),
        listOf("ओ", "ओखली", "Mortar", "🥣"),
        listOf("औ", "औरत", "Woman", "👩"),
        listOf("अं", "अंगूर", "Grapes", "🍇"),
        listOf("क", "कमल", "Lotus", "🪷"),
        listOf("ख", "खरगोश", "Rabbit", "🐰"),
        listOf("ग", "गमला", "Flower Pot", "🪴"),
        listOf("घ", "घड़ी", "Clock", "⏰"),
        listOf("च", "चम्मच", "Spoon", "🥄"),
        listOf("छ", "छाता", "Umbrella", "☂️"),
        listOf("ज", "जहाज", "Ship", "🚢"),
        listOf("झ", "झंडा", "Flag", "🚩"),
        listOf("ट", "टमाटर", "Tomato", "🍅"),
        listOf("ठ", "ठेला", "Cart", "🛒"),
        listOf("ड", "डमरू", "Drum", "🥁"),
        listOf("ढ", "ढोल", "Dhol", "🪘"),
        listOf("ण", "बाण", "Arrow", "🏹"),
        listOf("त", "तरबूज", "Watermelon", "🍉"),
        listOf("थ", "थाली", "Plate", "🍽️"),
        listOf("द", "दवात", "Inkpot", "🖋️"),
        listOf("ध", "धनुष", "Bow", "🏹"),
        listOf("न", "नल", "Tap", "🚰"),
        listOf("प", "पतंग", "Kite", "🪁"),
        listOf("फ", "फल", "Fruit", "🍓"),
        listOf("ब", "बतख", "Duck", "🦆"),
        listOf("भ", "भालू", "Bear", "🐻"),
        listOf("म", "मछली", "Fish", "🐟"),
        listOf("य", "यज्ञ", "Sacred Fire", "🔥"),
        listOf("र", "रस्सी", "Rope", "🪢"),
        listOf("ल", "लट्टू", "Spinning Top", "🪀"),
        listOf("व", "वन", "Forest", "🌳"),
        listOf("श", "शेर", "Lion", "🦁"),
        listOf("ष", "षट्कोण", "Hexagon", "🔷"),
        listOf("स", "सेब", "Apple", "🍎"),
        listOf("ह", "हाथी", "Elephant", "🐘"),
        listOf("क्ष", "क्षत्रिय", "Warrior", "🛡️"),
        listOf("त्र", "त्रिशूल", "Trident", "🔱"),
        listOf("ज्ञ", "ज्ञानी", "Wise Man", "🧙")
    )

    /**
     * Urdu rows give the word in Urdu script and the meaning in Devanagari, with no aliases; the
     * 35 rows give ids ur_1 to ur_35.
     */
    val urduAlphabets: List<LearningItem> = build(
        LearningCategory.URDU_ALPHABET, "ur",
        listOf("ا", "انار", "अनार", "🍎"),
        listOf("ب", "بکری", "बकरी", "🐐"),
        listOf("پ", "پتنگ", "पतंग", "🪁"),
        listOf("ت", "تتلی", "तितली", "🦋"),
        listOf("ٹ", "ٹماٹر", "टमाटर", "🍅"),
        listOf("ث", "ثمر", "फल", "🍇"),
        listOf("ج", "جہاز", "जहाज़", "🚢"),
        listOf("چ", "چاند", "चाँद", "🌙"),
        listOf("ح", "حلوہ", "हलवा", "🍮"),
        listOf("خ", "خرگوش", "खरगोश", "🐰"),
        listOf("د", "دروازہ", "दरवाज़ा", "🚪"),
        listOf("ڈ", "ڈھول", "ढोल", "🥁"),
        listOf("ذ", "ذائقہ", "स्वाद", "😋"),
        listOf("ر", "ریل", "रेल", "🚂"),
        listOf("ڑ", "پہاڑ", "पहाड़", "⛰️"),
        listOf("ز", "زرافہ", "ज़िराफ़", "🦒"),
        listOf("ژ", "ژالہ", "ओले", "🌨️"),
        listOf("س", "سیب", "सेब", "🍎"),
        listOf("ش", "شیر", "शेर", "🦁"),
        listOf("ص", "صابن", "साबुन", "🧼"),
        listOf("ض", "ضعیف", "बूढ़ा", "👴"),
        listOf("ط", "طوطا", "तोता", "🦜"),
        listOf("ظ", "ظرف", "बर्तन", "🍲"),
        listOf("ع", "عینک", "ऐनक", "👓"),
        listOf("غ", "غبارہ", "गुब्बारा", "🎈"),
        listOf("ف", "فیل", "हाथी", "🐘"),
        listOf("ق", "قلم", "क़लम", "🖊️"),
        listOf("ک", "کتاب", "किताब", "📖"),
        listOf("گ", "گائے", "गाय", "🐄"),
        listOf("ل", "لڑکا", "लड़का", "👦"),
        listOf("م", "مچھلی", "मछली", "🐟"),
        listOf("ن", "ناک", "नाक", "👃"),
        listOf("و", "وقت", "समय", "⏰"),
        listOf("ہ", "ہاتھی", "हाथी", "🐘"),
        listOf("ی", "یاک", "याक", "🐃")
    )

    /**
     * The word column holds pinyin with tone marks, and TtsManager speaks only the symbol for this
     * category; the 20 rows give ids zh_1 to zh_20.
     */
    val chineseAlphabets: List<LearningItem> = build(
        LearningCategory.CHINESE_ALPHABET, "zh",
        listOf("一", "Yī", "एक", "1️⃣"),
        listOf("二", "Èr", "दो", "2️⃣"),
        listOf("三", "Sān", "तीन", "3️⃣"),
        listOf("四", "Sì", "चार", "4️⃣"),
        listOf("五", "Wǔ", "पाँच", "5️⃣"),
        listOf("六", "Liù", "छह", "6️⃣"),
        listOf("七", "Qī", "सात", "7️⃣"),
        listOf("八", "Bā", "आठ", "8️⃣"),
        listOf("九", "Jiǔ", "नौ", "9️⃣"),
        listOf("十", "Shí", "दस", "🔟"),
        listOf("人", "Rén", "इंसान", "🧍"),
        listOf("大", "Dà", "बड़ा", "🐘"),
        listOf("小", "Xiǎo", "छोटा", "🐜"),
        listOf("山", "Shān", "पहाड़", "⛰️"),
        listOf("水", "Shuǐ", "पानी", "💧"),
        listOf("火", "Huǒ", "आग", "🔥"),
        listOf("日", "Rì", "सूरज", "☀️"),
        listOf("月", "Yuè", "चाँद", "🌙"),
        listOf("木", "Mù", "पेड़", "🌳"),
        listOf("口", "Kǒu", "मुँह", "👄")
    )

    /**
     * Hiragana rows whose word is also in hiragana, and for て and め the word is the symbol itself;
     * the 42 rows give ids ja_1 to ja_42.
     */
    val japaneseAlphabets: List<LearningItem> = build(
        LearningCategory.JAPANESE_ALPHABET, "ja",
        listOf("あ", "あり", "चींटी", "🐜"),
        listOf("い", "いぬ", "कुत्ता", "🐶"),
        listOf("う", "うさぎ", "खरगोश", "🐰"),
        listOf("え", "えび", "झींगा", "🦐"),
        listOf("お", "おにぎり", "चावल का लड्डू", "🍙"),
        listOf("か", "かさ", "छाता", "☂️"),
        listOf("き", "きつね", "लोमड़ी", "🦊"),
        listOf("く", "くるま", "गाड़ी", "🚗"),
        listOf("け", "けいと", "ऊन", "🧶"),
        listOf("こ", "こども", "बच्चा", "🧒"),
        listOf("さ", "さかな", "मछली", "🐟"),
        listOf("し", "しか", "हिरण", "🦌"),
        listOf("す", "すし", "सुशी", "🍣"),
        listOf("せ", "せみ", "झींगुर", "🦗"),
        listOf("そ", "そら", "आसमान", "🌌"),
        listOf("た", "たまご", "अंडा", "🥚"),
        listOf("ち", "ちょう", "तितली", "🦋"),
        listOf("つ", "つき", "चाँद", "🌙"),
        listOf("て", "て", "हाथ", "✋"),
        listOf("と", "とり", "चिड़िया", "🐦"),
        listOf("な", "なし", "नाशपाती", "🍐"),
        listOf("に", "にんじん", "गाजर", "🥕"),
        listOf("ぬ", "ぬいぐるみ", "खिलौना", "🧸"),
        listOf("ね", "ねこ", "बिल्ली", "🐱"),
        listOf("は", "はな", "फूल", "🌸"),
        listOf("ひ", "ひこうき", "हवाई जहाज", "✈️"),
        listOf("ふ", "ふね", "नाव", "🚢"),
        listOf("へ", "へび", "साँप", "🐍"),
        listOf("ほ", "ほし", "तारा", "⭐"),
        listOf("ま", "まど", "खिड़की", "🪟"),
        listOf("み", "みず", "पानी", "💧"),
        listOf("む", "むし", "कीड़ा", "🐛"),
        listOf("め", "め", "आँख", "👁️"),
        listOf("も", "もも", "आड़ू", "🍑"),
        listOf("や", "やま", "पहाड़", "⛰️"),
        listOf("ゆ", "ゆき", "बर्फ़", "❄️"),
        listOf("よ", "よる", "रात", "🌃"),
        listOf("ら", "らっぱ", "बिगुल", "🎺"),
        listOf("り", "りんご", "सेब", "🍎"),
        listOf("れ", "れもん", "नींबू", "🍋"),
        listOf("ろ", "ろうそく", "मोमबत्ती", "🕯️"),
        listOf("わ", "わに", "मगरमच्छ", "🐊")
    )

    /** 1 to 100: the digits, the English number word and the Devanagari digits as meaning. */
    val numbers: List<LearningItem> = (1..100).map { n ->
        LearningItem(
            id = "num_$n",
            symbol = "$n",
            word = numberWord(n),
            hindiMeaning = "$n".map { '०' + (it - '0') }.joinToString(""),
            emoji = "🔢",
            category = LearningCategory.NUMBERS
        )
    }

    /** The learning list of a category; COLORING_ART and VOICE_GAME have none. */
    fun getItemsForCategory(category: LearningCategory): List<LearningItem> = when (category) {
        // The when has no else and covers every LearningCategory, so adding a category stops
        // compilation until it is mapped here.
        LearningCategory.ENGLISH_ALPHABET -> englishAlphabets
        LearningCategory.HINDI_ALPHABET -> hindiAlphabets
        LearningCategory.URDU_ALPHABET -> urduAlphabets
        LearningCategory.CHINESE_ALPHABET -> chineseAlphabets
        LearningCategory.JAPANESE_ALPHABET -> japaneseAlphabets
        // The generated ids num_1 to num_100 cannot clash with the alphabet prefixes. Their
        // meanings shift each ASCII digit to the Devanagari digit at the same offset from ०, so 42
        // becomes ४२.
        LearningCategory.NUMBERS -> numbers
        // Categories without items return an empty list rather than null, so getAllItems can
        // flatMap every entry.
        LearningCategory.COLORING_ART, LearningCategory.VOICE_GAME -> emptyList()
    }

    /** Every learning item, in category order. */
    fun getAllItems(): List<LearningItem> = LearningCategory.entries.flatMap { getItemsForCategory(it) }

    /**
     * Each row needs at least four fields, or the indexing throws IndexOutOfBoundsException while
     * the object initializes; fields after the fourth become aliases. Example: the B row, with
     * prefix en at index 1, becomes id en_2 with word Ball and aliases bee and be.
     */
    private fun build(category: LearningCategory, prefix: String, vararg rows: List<String>) =
        rows.mapIndexed { i, row ->
            LearningItem(
                id = "${prefix}_${i + 1}",
                symbol = row[0],
                word = row[1],
                hindiMeaning = row[2],
                emoji = row[3],
                category = category,
                aliases = row.drop(4)
            )
        }

    private fun numberWord(n: Int): String {
        // Index 0 is empty so that ones[n] lines up with n, and so that a round ten drops its
        // empty ones part in the join.
        val ones = listOf(
            "", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten",
            "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen", "Eighteen", "Nineteen"
        )
        // Slots 0 and 1 are empty because values below 20 never reach the tens lookup.
        val tens = listOf("", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy", "Eighty", "Ninety")
        // For 20 to 99, the tens word and the ones word are joined with a space after empty parts
        // are dropped: 42 gives Forty Two, and 30 gives Thirty because ones[0] is empty.
        return when {
            // 100 is the only three-digit value the numbers list asks for, so it is spelled out
            // directly.
            n == 100 -> "One Hundred"
            // Example: 13 gives Thirteen straight from ones.
            n < 20 -> ones[n]
            else -> listOf(tens[n / 10], ones[n % 10]).filter { it.isNotEmpty() }.joinToString(" ")
        }
    }
}
