/*
 * Lists the supply items, each with a numeric id, a string resource for its title and a drawable
 * for its icon. fromId maps a stored id back to its entry and falls back to NONE when no entry
 * matches.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dalrelio.boonounou.R

/**
 * fromId matches on id, not on the ordinal, so reordering the constants keeps stored ids valid.
 * The ids here run from 0 to 22 with no gaps.
 */
enum class SupplyType(val id: Int, @StringRes val titleRes: Int, @DrawableRes val iconRes: Int) {
    /**
     * NONE is both the generic "other supply" entry and the result for an unrecognised id.
     */
    NONE(0, R.string.other_supply, R.drawable.ic_baby_products),
    COUCHE(1, R.string.supply_couche, R.drawable.ic_supply_diapers),
    COTON(2, R.string.supply_coton, R.drawable.ic_supply_cotton),
    LINIMENT(3, R.string.supply_liniment, R.drawable.ic_hand_cream),
    CREME_DE_CHANGE(4, R.string.supply_creme_de_change, R.drawable.ic_supply_cream),
    CREME_SOLAIRE(5, R.string.supply_creme_solaire, R.drawable.ic_sun_cream),
    LAIT(6, R.string.supply_creme_lait, R.drawable.ic_milk_box),
    EAU(7, R.string.supply_eau, R.drawable.ic_supply_water),
    CASQUESTTES(8, R.string.supply_casquesttes, R.drawable.ic_supply_cap),
    REPAS(9, R.string.supply_reaps, R.drawable.ic_supply_meal),
    CHANGE(10, R.string.supply_tenue_de_rechange, R.drawable.ic_suppliy_clothing),
    DESSERT(11, R.string.supply_dessert, R.drawable.ic_dessert),
    GOUTER(12, R.string.supply_gouter, R.drawable.ic_supply_sandwich),
    PRODUIT_VISAGE(13, R.string.supply_produit_visage, R.drawable.ic_face_cream),
    SERUM_PHY(14, R.string.supply_reum_phy, R.drawable.ic_supply_ampoule),
    GATEAU(15, R.string.supply_gateau, R.drawable.ic_supply_cookies),
    YAOURT(16, R.string.supply_yaourt, R.drawable.ic_supply_yogurt),
    COMPOTE(17, R.string.supply_compot, R.drawable.ic_supply_compote),
    PUREE(18, R.string.supply_pur, R.drawable.ic_supply_mashed_potatoes),
    /**
     * Shares its icon with LINIMENT, and LINGETTE shares its icon with COTON, so an icon alone
     * does not identify a type.
     */
    PRODUIT_FESSE(19, R.string.supply_produit_fesses, R.drawable.ic_hand_cream),
    FRUIT(20, R.string.supply_fruit, R.drawable.ic_fruit),
    LINGETTE(21, R.string.supply_lingette, R.drawable.ic_supply_cotton),
    NETTOYANT_VISAGE(22, R.string.supply_nettoyant_visage, R.drawable.ic_face_cleanser);

    companion object {
        /**
         * Scans values() linearly on each call. For example, fromId(7) gives EAU, while fromId(99)
         * or fromId(-1) gives NONE.
         */
        fun fromId(id: Int): SupplyType = values().firstOrNull { it.id == id }?: NONE
    }
}
