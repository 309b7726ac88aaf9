package app.ad.adfree

/**
 * The ad-free (member) rights as the game launch, the ad pages and the login know them: the same
 * class as AdFreeHelper.
 */
typealias AdFreeInteractor = AdFreeHelper
