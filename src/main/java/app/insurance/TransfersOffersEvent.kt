package app.insurance

/**
 * What the transfer offers sheet sends its view model (TransfersOffersViewModel.onEvent): the
 * offers loaded (OffersLoadedEvent) and the sheet's actions (OffersViewAction: an offer chosen,
 * the choice confirmed). It carries no data itself. (In the build this base was merged into
 * com.bumptech.glide.c_2, which stays out of the build.)
 */
abstract class TransfersOffersEvent
