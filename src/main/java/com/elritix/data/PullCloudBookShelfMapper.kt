package com.elritix.data

import com.elritix.data.network.model.CloudShelfModel

/** Merges the cloud shelf into the local one, as PullCloudShelfMapper does; gives the ids of books with no local row. */
internal class PullCloudBookShelfMapper(repository: BookShelfDataRepository) :
    (List<CloudShelfModel>) -> Set<Int> by PullCloudShelfMapper(BookDataRepository(repository.coreStore))
