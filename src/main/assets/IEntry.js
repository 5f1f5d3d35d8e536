// Page side of the "ientry:" bridge of com.pritefen.widget.WebViewWidget.
// The widget strips everything after two slashes on each line and loads the rest as a
// javascript: url, so the code below has no such pair of slashes and no percent sign.
//
// Page to native: IEntryJs.callNative(methodName, params, closure); the closure, if given, gets the
// string the native handler answers with.
// Native to page: IEntryJs.registerJsMethod(methodName, function (params, callback) {...}); calling
// callback(result) hands the result to the native callback.
(function () {
    if (window.IEntryJs) {
        return;
    }
    var closures = {};
    var jsMethods = {};
    var seq = 0;

    function send(nativeName, methodName, callTime, params) {
        var message = {
            methodName: methodName,
            callTime: String(callTime),
            params: encodeURIComponent(params === undefined || params === null ? '' : String(params))
        };
        var frame = document.createElement('iframe');
        frame.style.display = 'none';
        frame.src = 'ientry:' + nativeName + '/' + JSON.stringify(message);
        document.documentElement.appendChild(frame);
        setTimeout(function () {
            if (frame.parentNode) {
                frame.parentNode.removeChild(frame);
            }
        }, 0);
    }

    window.IEntryJs = {
        callNative: function (methodName, params, closure) {
            var callTime = String(new Date().getTime()) + String(seq++);
            if (typeof params === 'object' && params !== null) {
                params = JSON.stringify(params);
            }
            if (typeof closure === 'function') {
                closures[methodName + callTime] = closure;
            }
            send('callEntryNative', methodName, callTime, params);
        },

        registerJsMethod: function (methodName, method) {
            jsMethods[methodName] = method;
        },

        callEntryJsClosure: function (methodName, callTime, params) {
            var key = methodName + callTime;
            var closure = closures[key];
            if (closure) {
                delete closures[key];
                closure(params);
            }
        },

        callEntryJs: function (methodName, callTime, params) {
            var method = jsMethods[methodName];
            if (!method) {
                return;
            }
            method(params, function (result) {
                send('callEntryNativeCallback', methodName, callTime, result);
            });
        }
    };
})();
