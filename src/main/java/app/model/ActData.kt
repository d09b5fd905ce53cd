package app.model

/**
 * The activity operations list under the name the screens and loaders import it by;
 * ModelMapper.toActOperationList builds it.
 */
typealias ActData = ActOperationList
