// Cut from DownloadManageAction.run(): the branch of kind 2, kept verbatim. Its view model,
// BatchSubscribeViewModel, exists in no other file and nothing runs this action with kind 2; this
// file stays out of the build.
/*
            2 -> run {
                (target as BatchSubscribeViewModel).run {
                    // kind 2 only forwards the IntArray to subscribers of subListSubject.
                    subListSubject.onNext(argument as IntArray)
                }
            }
*/
