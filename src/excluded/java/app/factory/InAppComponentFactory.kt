/*
 * Builds one in-app component per call to invoke(), picked by an integer selector, from
 * dependencies supplied by the module. Shared parts come from the module's lazy holders through
 * getValue() or from its accessor methods. Validators, fillers and serialization managers created
 * inline are new on every call. Selector 10 gathers the most, fourteen constructor arguments, and
 * gives its config repository a Gson copy with an extra String adapter. Selectors 0 to 16 each
 * name one component, and every other value falls to the last branch.
 */
package app.factory

import api.SessionClock
import api.SessionRepository
import cloud.mindbox.mobile_sdk.inapp.data.managers.GeoSerializationManagerImpl
import cloud.mindbox.mobile_sdk.inapp.data.managers.InAppContentFetcherImpl
import cloud.mindbox.mobile_sdk.inapp.data.managers.InAppGlideImageLoaderImpl
import cloud.mindbox.mobile_sdk.inapp.data.managers.InAppSerializationManagerImpl
import cloud.mindbox.mobile_sdk.inapp.data.managers.MobileConfigSerializationManagerImpl
import cloud.mindbox.mobile_sdk.inapp.data.managers.SessionStorageManager
import cloud.mindbox.mobile_sdk.inapp.data.managers.data_filler.CloseButtonModalElementDtoDataFiller
import cloud.mindbox.mobile_sdk.inapp.data.managers.data_filler.CloseButtonSnackbarElementDtoDataFiller
import cloud.mindbox.mobile_sdk.inapp.data.managers.data_filler.DataManager
import cloud.mindbox.mobile_sdk.inapp.data.managers.data_filler.FrequencyDataFiller
import cloud.mindbox.mobile_sdk.inapp.data.managers.data_filler.ModalElementDtoDataFiller
import cloud.mindbox.mobile_sdk.inapp.data.managers.data_filler.ModalWindowDtoDataFiller
import cloud.mindbox.mobile_sdk.inapp.data.managers.data_filler.SnackBarDtoDataFiller
import cloud.mindbox.mobile_sdk.inapp.data.managers.data_filler.SnackbarElementDtoDataFiller
import cloud.mindbox.mobile_sdk.inapp.data.repositories.CallbackRepositoryImpl
import cloud.mindbox.mobile_sdk.inapp.data.repositories.InAppGeoRepositoryImpl
import cloud.mindbox.mobile_sdk.inapp.data.repositories.InAppRepositoryImpl
import cloud.mindbox.mobile_sdk.inapp.data.repositories.InAppSegmentationRepositoryImpl
import cloud.mindbox.mobile_sdk.inapp.data.repositories.MobileConfigRepositoryImpl
import cloud.mindbox.mobile_sdk.inapp.data.validators.ABTestValidator
import cloud.mindbox.mobile_sdk.inapp.data.validators.CloseButtonModalElementValidator
import cloud.mindbox.mobile_sdk.inapp.data.validators.CloseButtonModalPositionValidator
import cloud.mindbox.mobile_sdk.inapp.data.validators.CloseButtonModalSizeValidator
import cloud.mindbox.mobile_sdk.inapp.data.validators.FrequencyValidator
import cloud.mindbox.mobile_sdk.inapp.data.validators.ImageLayerValidator
import cloud.mindbox.mobile_sdk.inapp.data.validators.InAppValidatorImpl
import cloud.mindbox.mobile_sdk.inapp.data.validators.ModalElementValidator
import cloud.mindbox.mobile_sdk.inapp.data.validators.ModalWindowValidator
import cloud.mindbox.mobile_sdk.inapp.data.validators.OperationNameValidator
import cloud.mindbox.mobile_sdk.inapp.data.validators.OperationValidator
import cloud.mindbox.mobile_sdk.inapp.data.validators.SnackbarValidator
import cloud.mindbox.mobile_sdk.utils.StrictStringAdapter
import cloud.mindbox.mobile_sdk.utils.i_2
import deviceinfo.DeviceInfoProvider

/**
 * Creates one of the in-app components of [module], chosen by [item].
 */
class InAppComponentFactory(@JvmField val module: AuthFeature, @JvmField val item: Int) : kotlin.jvm.functions.Function0<Any?> {
    /**
     * Returns a newly built object on each call, and nothing is cached here. The local copy of
     * item only shadows the property.
     */
    override fun invoke(): Any {
        var item = item
        return when (item) {
            // This reads the same sdk version validator holder as selector 7.
            0 -> ABTestValidator((module.sdkVersionValidator).getValue())
            1 -> {
                val xmlValidator = (module.xmlValidator).getValue()
                val jsonValidator = (module.jsonValidator).getValue()
                val urlValidator = (module.urlValidator).getValue()
                CallbackRepositoryImpl(xmlValidator, jsonValidator, urlValidator)
            }
            2 -> {
                val modalWindowDtoDataFiller = (module.modalWindowDtoDataFiller).getValue()
                val snackBarDtoDataFiller = (module.snackBarDtoDataFiller).getValue()
                // The two element-type fillers come from the module, while the frequency filler is
                // made fresh on each call.
                DataManager(modalWindowDtoDataFiller, snackBarDtoDataFiller, FrequencyDataFiller())
            }
            3 -> {
                val context = (module.lifecycle).context
                // The image loader is built here for this fetcher only and is not handed to any
                // other component.
                val loaderConfig = module.imageLoaderConfig()
                val imageLoader = InAppGlideImageLoaderImpl(context, loaderConfig)
                InAppContentFetcherImpl(imageLoader)
            }
            4 -> {
                val context = (module.lifecycle).context
                val mapper = (module.inAppMapper).getValue()
                // Each geo repository gets its own serialization manager over the module's Gson
                // instance.
                val serializationManager = GeoSerializationManagerImpl(module.gson())
                val sessionManager = module.sessionStorage()
                // The device id is passed as returned by getLazyValue(), without getValue().
                // Selectors 6 and 10 pass it the same way.
                val deviceUuid = module.helper.getLazyValue()
                InAppGeoRepositoryImpl(context, mapper, serializationManager, sessionManager, deviceUuid)
            }
            5 -> {
                val context = (module.lifecycle).context
                val sessionStorage = module.sessionStorage()
                val gson = module.gson()
                val inAppSerializationManager = InAppSerializationManagerImpl(gson)
                InAppRepositoryImpl(context, sessionStorage, inAppSerializationManager)
            }
            6 -> {
                val mapper = (module.inAppMapper).getValue()
                val sessionStorage = module.sessionStorage()
                val deviceUuid = module.helper.getLazyValue()
                InAppSegmentationRepositoryImpl(mapper, sessionStorage, deviceUuid)
            }
            7 -> {
                val sdkVersionValidator = (module.sdkVersionValidator).getValue()
                val modalWindowValidator = (module.modalWindowValidator).getValue()
                val snackbarValidator = (module.snackbarValidator).getValue()
                val frequencyValidator = FrequencyValidator()
                InAppValidatorImpl(sdkVersionValidator, modalWindowValidator, snackbarValidator, frequencyValidator)
            }
            8 -> {
                val context = (module.lifecycle).context
                i_2(context)
            }
            9 -> {
                val context = (module.lifecycle).context
                // A new SessionClock is created for each provider.
                val provider = DeviceInfoProvider(context, SessionClock())
                provider
            }
            10 -> {
                val inAppMapper = (module.inAppMapper).getValue()
                // newBuilder() copies the module's Gson settings into a new builder. The String
                // adapter registered next therefore applies only to the config serialization
                // manager, and the module's own Gson stays as it was.
                val gsonBuilder = module.gson().newBuilder()
                gsonBuilder.registerTypeAdapter(String::class.java, StrictStringAdapter())
                val gson = gsonBuilder.create()
                val serializationManager = MobileConfigSerializationManagerImpl(gson)
                val configStore = (module.mobileConfigStore).getValue()
                val abTestValidator = (module.abTestValidator).getValue()
                val timeProvider = module.timeProvider()
                val operationNameValidator = OperationNameValidator()
                val operationValidator = OperationValidator()
                val deviceUuid = module.helper.getLazyValue()
                val dataManager = (module.dataManager).getValue()
                val ttlParametersValidator = (module.ttlParametersValidator).getValue()
                val configTtlValidator = (module.inAppTtlValidator).getValue()
                val sessionManager = module.sessionStorage()
                val validator = (module.slidingExpirationValidator).getValue()
                val repository = (module.sessionRepository).getValue()
                // Arguments follow the constructor's order, which is not the order the locals are
                // declared in: timeProvider comes before abTestValidator.
                MobileConfigRepositoryImpl(inAppMapper, serializationManager, configStore, timeProvider, abTestValidator, operationNameValidator, operationValidator, deviceUuid, dataManager, ttlParametersValidator, configTtlValidator, sessionManager, validator, repository)
            }
            11 -> {
                val sessionManager = module.sessionStorage()
                // Each call wraps the module's session storage in a new repository.
                SessionRepository(sessionManager)
            }
            12 -> {
                // The close-button check is built from the inside out. The size and position
                // validators feed the close-button validator, which feeds the modal element
                // validator, and all three are new on each call.
                val elementValidatorSize = CloseButtonModalSizeValidator()
                val positionValidator = CloseButtonModalPositionValidator()
                val closeButtonValidator = CloseButtonModalElementValidator(elementValidatorSize, positionValidator)
                ModalElementValidator(closeButtonValidator)
            }
            13 -> {
                // The fillers nest the same way: the close-button filler sits inside the element
                // filler, which sits inside the window filler.
                val dataFiller = CloseButtonModalElementDtoDataFiller()
                val dataFiller1 = ModalElementDtoDataFiller(dataFiller)
                ModalWindowDtoDataFiller(dataFiller1)
            }
            14 -> {
                val layerValidator = ImageLayerValidator()
                // The image layer validator is made here, while the element validator comes from
                // the module.
                val elementValidator = (module.modalElementValidator).getValue()
                ModalWindowValidator(layerValidator, elementValidator)
            }
            15 -> {
                val sharedPrefBuilder = (module.sharedPrefsFactory).getValue()
                SessionStorageManager(sharedPrefBuilder)
            }
            16 -> {
                // This uses the same nesting as selector 13, but for the snackbar element.
                val snackbarElementDataFiller = CloseButtonSnackbarElementDtoDataFiller()
                val elementDtoDataFiller = SnackbarElementDtoDataFiller(snackbarElementDataFiller)
                SnackBarDtoDataFiller(elementDtoDataFiller)
            }
            else -> {
                // Any selector outside 0 to 16, negative ones included, builds a snackbar
                // validator.
                val imageLayerValidator = ImageLayerValidator()
                val elementValidator = (module.snackBarElementValidator).getValue()
                SnackbarValidator(imageLayerValidator, elementValidator)
            }
        }
    }
}
