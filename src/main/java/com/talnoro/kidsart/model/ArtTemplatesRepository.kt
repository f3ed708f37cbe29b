/*
 * Supplies the coloring templates shown for each learning category. Art gets a fixed list of fifty
 * pictures, while the alphabet and number categories get a list built on each call by converting
 * the items held in LearningDataRepository. Callers pass a LearningCategory to
 * getTemplatesForCategory and get back ArtTemplateItem values, each with an id, a display name, an
 * emoji and a symbol.
 */
package com.talnoro.kidsart.model

/**
 * As a Kotlin object, art50Templates is created once on first access, and every caller of the art
 * branch receives that same list instance. Its ids are distinct short English words, its names are
 * Hindi labels, and every entry except the last repeats its emoji as its symbol.
 */
object ArtTemplatesRepository {

    /** 50 coloring templates for the "Art & Coloring" category */
    val art50Templates = listOf(
        ArtTemplateItem(id = "star", name = "तारा", emoji = "⭐", symbol = "⭐"),
        ArtTemplateItem(id = "apple", name = "सेब", emoji = "🍎", symbol = "🍎"),
        ArtTemplateItem(id = "heart", name = "दिल", emoji = "❤️", symbol = "❤️"),
        ArtTemplateItem(id = "flower", name = "फूल", emoji = "🌸", symbol = "🌸"),
        ArtTemplateItem(id = "car", name = "गाड़ी", emoji = "🚗", symbol = "🚗"),
        ArtTemplateItem(id = "dog", name = "कुत्ता", emoji = "🐶", symbol = "🐶"),
        ArtTemplateItem(id = "cat", name = "बिल्ली", emoji = "🐱", symbol = "🐱"),
        ArtTemplateItem(id = "elephant", name = "हाथी", emoji = "🐘", symbol = "🐘"),
        ArtTemplateItem(id = "fish", name = "मछली", emoji = "🐟", symbol = "🐟"),
        ArtTemplateItem(id = "sun", name = "सूरज", emoji = "☀️", symbol = "☀️"),
        ArtTemplateItem(id = "moon", name = "चांद", emoji = "🌙", symbol = "🌙"),
        ArtTemplateItem(id = "house", name = "घर", emoji = "🏠", symbol = "🏠"),
        ArtTemplateItem(id = "kite", name = "पतंग", emoji = "🪁", symbol = "🪁"),
        ArtTemplateItem(id = "rocket", name = "रॉकेट", emoji = "🚀", symbol = "🚀"),
        ArtTemplateItem(id = "icecream", name = "आइसक्रीम", emoji = "🍦", symbol = "🍦"),
        ArtTemplateItem(id = "balloon", name = "गुब्बारा", emoji = "🎈", symbol = "🎈"),
        ArtTemplateItem(id = "dino", name = "डायनासोर", emoji = "🦖", symbol = "🦖"),
        ArtTemplateItem(id = "football", name = "फुटबॉल", emoji = "⚽", symbol = "⚽"),
        ArtTemplateItem(id = "cycle", name = "साइकिल", emoji = "🚲", symbol = "🚲"),
        ArtTemplateItem(id = "plane", name = "हवाई जहाज", emoji = "✈️", symbol = "✈️"),
        ArtTemplateItem(id = "ship", name = "पानी का जहाज", emoji = "🚢", symbol = "🚢"),
        ArtTemplateItem(id = "butterfly", name = "तितली", emoji = "🦋", symbol = "🦋"),
        ArtTemplateItem(id = "watermelon", name = "तरबूज", emoji = "🍉", symbol = "🍉"),
        ArtTemplateItem(id = "mango", name = "आम", emoji = "🥭", symbol = "🥭"),
        ArtTemplateItem(id = "banana", name = "केला", emoji = "🍌", symbol = "🍌"),
        ArtTemplateItem(id = "grapes", name = "अंगूर", emoji = "🍇", symbol = "🍇"),
        ArtTemplateItem(id = "strawberry", name = "स्ट्रॉबेरी", emoji = "🍓", symbol = "🍓"),
        ArtTemplateItem(id = "pineapple", name = "अनानास", emoji = "🍍", symbol = "🍍"),
        ArtTemplateItem(id = "carrot", name = "गाजर", emoji = "🥕", symbol = "🥕"),
        ArtTemplateItem(id = "tomato", name = "टमाटर", emoji = "🍅", symbol = "🍅"),
        ArtTemplateItem(id = "lion", name = "शेर", emoji = "🦁", symbol = "🦁"),
        ArtTemplateItem(id = "tiger", name = "बाघ", emoji = "🐯", symbol = "🐯"),
        ArtTemplateItem(id = "bear", name = "भालू", emoji = "🐻", symbol = "🐻"),
        ArtTemplateItem(id = "rabbit", name = "खरगोश", emoji = "🐰", symbol = "🐰"),
        ArtTemplateItem(id = "duck", name = "बत्तख", emoji = "🦆", symbol = "🦆"),
        ArtTemplateItem(id = "parrot", name = "तोता", emoji = "🦜", symbol = "🦜"),
        ArtTemplateItem(id = "owl", name = "उल्लू", emoji = "🦉", symbol = "🦉"),
        ArtTemplateItem(id = "turtle", name = "कछुआ", emoji = "🐢", symbol = "🐢"),
        ArtTemplateItem(id = "dolphin", name = "डॉलफिन", emoji = "🐬", symbol = "🐬"),
        ArtTemplateItem(id = "bee", name = "मधुमक्खी", emoji = "🐝", symbol = "🐝"),
        ArtTemplateItem(id = "tree", name = "पेड़", emoji = "🌳", symbol = "🌳"),
        ArtTemplateItem(id = "mushroom", name = "मशरूम", emoji = "🍄", symbol = "🍄"),
        ArtTemplateItem(id = "gift", name = "उपहार", emoji = "🎁", symbol = "🎁"),
        ArtTemplateItem(id = "bell", name = "घंटी", emoji = "🔔", symbol = "🔔"),
        ArtTemplateItem(id = "crown", name = "मुकुट", emoji = "👑", symbol = "👑"),
        ArtTemplateItem(id = "guitar", name = "गिटार", emoji = "🎸", symbol = "🎸"),
        ArtTemplateItem(id = "palette", name = "कैनवास", emoji = "🎨", symbol = "🎨"),
        ArtTemplateItem(id = "teddy", name = "टेडी बियर", emoji = "🧸", symbol = "🧸"),
        ArtTemplateItem(id = "cake", name = "जन्मदिन केक", emoji = "🎂", symbol = "🎂"),
        ArtTemplateItem(id = "blank", name = "\u092b\u094d\u0930\u0940 \u0921\u094d\u0930\u0949\u0907\u0902\u0917", emoji = "✨", symbol = "")
    )

    /**
     * Each alphabet and number branch builds a new list on every call. The art branch and the
     * fallback return the shared art50Templates instance, so identity comparisons between calls
     * only hold for those two.
     */
    fun getTemplatesForCategory(category: LearningCategory): List<ArtTemplateItem> {
        // The else arm catches VOICE_GAME and any constant added to LearningCategory without its
        // own arm, so such a category shows the fifty art templates instead of failing to compile.
        return when (category) {
            LearningCategory.COLORING_ART -> art50Templates
            // The constructor is called positionally here, so id, display name, emoji and symbol
            // reach their fields only by parameter order. The name is a Hindi prefix plus the
            // symbol, so a symbol A yields the name अक्षर A.
            LearningCategory.ENGLISH_ALPHABET -> LearningDataRepository.englishAlphabets.map { ArtTemplateItem(it.id, "अक्षर ${it.symbol}", it.emoji, it.symbol) }
            LearningCategory.HINDI_ALPHABET -> LearningDataRepository.hindiAlphabets.map { ArtTemplateItem(it.id, "अक्षर ${it.symbol}", it.emoji, it.symbol) }
            LearningCategory.URDU_ALPHABET -> LearningDataRepository.urduAlphabets.map { ArtTemplateItem(it.id, "अक्षर ${it.symbol}", it.emoji, it.symbol) }
            // The Chinese and Japanese branches use their own Hindi prefixes instead of the one
            // shared by the English, Hindi and Urdu branches.
            LearningCategory.CHINESE_ALPHABET -> LearningDataRepository.chineseAlphabets.map { ArtTemplateItem(it.id, "कैरेक्टर ${it.symbol}", it.emoji, it.symbol) }
            LearningCategory.JAPANESE_ALPHABET -> LearningDataRepository.japaneseAlphabets.map { ArtTemplateItem(it.id, "हिरागाना ${it.symbol}", it.emoji, it.symbol) }
            // take(20) keeps at most the first twenty numbers in list order, and it returns fewer
            // without error if the source holds fewer.
            LearningCategory.NUMBERS -> LearningDataRepository.numbers.take(20).map { ArtTemplateItem(it.id, "नंबर ${it.symbol}", it.emoji, it.symbol) }
            else -> art50Templates
        }
    }
}
